package com.bridadex.events;

import java.util.EventListener;

/**
 *  Notified when entries of a list are chosen to be loaded
 *
 */
public interface ListSelectListener extends EventListener
{
    public void load( ListSelectEvent event );
}
