package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data;

public enum Orientation {HORIZONTAL, VERTICAL}
