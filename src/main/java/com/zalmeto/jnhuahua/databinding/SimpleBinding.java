/*
 * Lets hand-written bindings be built by the data-binding framework while binding nothing: there
 * are no observed fields, variables accept nothing, and no binding is ever pending.
 */
package com.zalmeto.jnhuahua.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The part shared by the hand-written bindings: views only, no variables or expressions. */
public abstract class SimpleBinding extends ViewDataBinding {
    protected SimpleBinding(DataBindingComponent component, View root) {
        // 0 is the number of observed local fields, so onFieldChange has nothing to track.
        super(component, root, 0);
        // Tags the root so the framework can find this binding again from the view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable exists, so each id is refused by returning false.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
