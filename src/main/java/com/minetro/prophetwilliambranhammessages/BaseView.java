package com.minetro.prophetwilliambranhammessages;

/**
 * Base View
 */

public interface BaseView<T> {
    /**
     * Handshake between view and presenter
     * @param presenter - Presenter
     */
    void setPresenter(T presenter);
}
