/*
 * Pairs an inflated data-binding object with the config binding that describes it.
 * bindViewValueToField reads the property name from the config binding to look up pick options.
 */
package com.evlalin.generic.binding;

import android.databinding.ViewDataBinding;

import com.evlalin.generic.config.ViewConfig;

public class BoundBinding {

    private ViewDataBinding viewDataBinding;
    private ViewConfig.Binding binding;

    public BoundBinding(ViewDataBinding viewDataBinding, ViewConfig.Binding binding) {
        this.viewDataBinding = viewDataBinding;
        this.binding = binding;
    }

    public ViewDataBinding getViewDataBinding() {
        return viewDataBinding;
    }

    public ViewConfig.Binding getBinding() {
        return binding;
    }
}
