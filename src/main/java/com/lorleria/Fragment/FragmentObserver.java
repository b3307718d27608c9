/*
 * Observable whose no-argument notifyObservers marks itself changed first, so every call reaches
 * the registered observers.
 */
package com.lorleria.Fragment;

import java.util.Observable;

public class FragmentObserver extends Observable {

    @Override
    public void notifyObservers() {

        setChanged();
        super.notifyObservers();
    }
}
