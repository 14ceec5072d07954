/*
 * Common base of the answer types: a success flag and a message beside each subclass's value.
 */
package com.dorvavo.magclonerreader.datamodel.v5;

/**
 * The envelope of every answer of the service.
 */
public class BaseJsonResponse {
  public boolean success;
  public String message;
}
