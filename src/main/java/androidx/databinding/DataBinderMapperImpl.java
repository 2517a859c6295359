/*
 * Maps each of the app's nine bound layouts to its binding class and back. getLayoutId turns a
 * root view's tag into a layout id by matching it against NAMES. getDataBinder then turns that id
 * and the inflated root into a new binding. NAMES and LAYOUTS are parallel arrays read by index,
 * so both must list the same layouts in the same order. Unknown input yields null or 0 rather than
 * an exception. The multi-root and BR-name lookups always return null.
 */
package androidx.databinding;

import android.view.View;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.AcDrawBinding;
import com.zalmeto.jnhuahua.databinding.ActivityMainBinding;
import com.zalmeto.jnhuahua.databinding.DialogShowDrawLineBinding;
import com.zalmeto.jnhuahua.databinding.DialogShowDrawMaterialBinding;
import com.zalmeto.jnhuahua.databinding.DialogShowDrawPictureBinding;
import com.zalmeto.jnhuahua.databinding.DialogShowDrawShapeBinding;
import com.zalmeto.jnhuahua.databinding.FragmentCalendarBinding;
import com.zalmeto.jnhuahua.databinding.FragmentDrawBinding;
import com.zalmeto.jnhuahua.databinding.PopPersonInfoBinding;

/**
 * Written by the data-binding compiler in a Gradle build: makes the binding of each bound layout,
 * and finds a layout from the tag "layout/NAME_0" of its root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout names in the same order as LAYOUTS; entry i of one belongs with entry i of the other.
     */
    private static final String[] NAMES = {"activity_main", "fragment_calendar", "fragment_draw", "ac_draw",
            "dialog_show_draw_line", "dialog_show_draw_shape", "dialog_show_draw_material",
            "dialog_show_draw_picture", "pop_person_info"};
    private static final int[] LAYOUTS = {R.layout.activity_main, R.layout.fragment_calendar, R.layout.fragment_draw,
            R.layout.ac_draw, R.layout.dialog_show_draw_line, R.layout.dialog_show_draw_shape,
            R.layout.dialog_show_draw_material, R.layout.dialog_show_draw_picture, R.layout.pop_person_info};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id not listed below gives null, so callers must be ready to get no binding.
        switch (layoutId) {
            case R.layout.activity_main:
                return new ActivityMainBinding(component, view);
            case R.layout.fragment_calendar:
                return new FragmentCalendarBinding(component, view);
            case R.layout.fragment_draw:
                return new FragmentDrawBinding(component, view);
            case R.layout.ac_draw:
                return new AcDrawBinding(component, view);
            case R.layout.dialog_show_draw_line:
                return new DialogShowDrawLineBinding(component, view);
            case R.layout.dialog_show_draw_shape:
                return new DialogShowDrawShapeBinding(component, view);
            case R.layout.dialog_show_draw_material:
                return new DialogShowDrawMaterialBinding(component, view);
            case R.layout.dialog_show_draw_picture:
                return new DialogShowDrawPictureBinding(component, view);
            case R.layout.pop_person_info:
                return new PopPersonInfoBinding(component, view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always returns null, whatever views and id are given.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Builds each expected tag and compares it. For i = 3 the tag "layout/ac_draw_0" gives
        // LAYOUTS[3], R.layout.ac_draw. equals is called on the built string, so a null tag fails
        // every match instead of throwing.
        for (int i = 0; i < NAMES.length; i++) {
            if (("layout/" + NAMES[i] + "_0").equals(tag)) {
                return LAYOUTS[i];
            }
        }
        // 0 means no known layout, since 0 is never a valid resource id.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Always null; no binding-variable ids are turned into names.
        return null;
    }
}
