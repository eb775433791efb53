/*
 * Base presenter holding a view reference that is fixed at construction.
 */
package de.fenrevel.datamatrixscanner.base;

public abstract class BasePresenter<V>
{
    protected final V view;

    protected BasePresenter( V view )
    {
        this.view = view;
    }

}
