package com.cydelix.barrage.callback;

import com.cydelix.barrage.view.control.Controller;

/**
 * A view that draws danmaku through a Controller.
 */
public interface DM {
    Controller getController();
}
