package com.dorvavo.magclonerbase.adapters.holders;

/**
 * Base of the holders that adapters keep in their rows' tags.
 */
public abstract class ViewHolderBase {
}
