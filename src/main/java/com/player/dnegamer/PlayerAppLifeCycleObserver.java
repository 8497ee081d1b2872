package com.player.dnegamer;

/**
 * The app's lifecycle observer, registered when the main screen starts.
 */
public class PlayerAppLifeCycleObserver {
}
