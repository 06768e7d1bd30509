package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data;

// A frame of an indicator animation, handed from the running animation to the drawer.
public interface Value {
}
