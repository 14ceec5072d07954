package com.dorvavo.base.utils;

/**
 * Codes of the errors that screens report to the user.
 */
public class ErrorCodes {
  /**
   * An issue could not be opened for reading.
   */
  public static final int READ_START_PRINT_ERROR = 1001;
}
