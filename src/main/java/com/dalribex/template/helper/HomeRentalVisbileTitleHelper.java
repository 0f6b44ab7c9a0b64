package com.dalribex.template.helper;

/**
 * Event asking the home to show or hide its title bar.
 */
public class HomeRentalVisbileTitleHelper {
    private final boolean visible;

    public HomeRentalVisbileTitleHelper(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
