/*
 * Holds the view a presenter drives. Subclasses act on mView only after init has set it and start
 * has been called.
 */
package com.dorvavo.base.mvp;

/**
 * A presenter works for one view, given to it by init before start.
 */
public abstract class BasePresenter<T extends BaseView> {

  protected T mView;

  protected void init(T view) {
    mView = view;
  }

  protected abstract void start();
}
