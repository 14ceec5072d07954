/*
 * Stand-in for the Amazon store's in-app purchasing SDK (billing services can't be had here).
 */
package com.amazon.device.iap.model;

/**
 * What kind of product a store item is.
 */
public enum ProductType {
  CONSUMABLE, ENTITLED, SUBSCRIPTION
}
