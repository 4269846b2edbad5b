package com.minetro.prophetwilliambranhammessages;

/**
 * Base Presenter
 */

public interface BasePresenter {
    /**
     * Mandatory abstract method
     */
    void start();
}
