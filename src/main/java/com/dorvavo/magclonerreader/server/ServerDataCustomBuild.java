package com.dorvavo.magclonerreader.server;

import javax.inject.Inject;

/**
 * The service's custom content of issues.
 */
public class ServerDataCustomBuild {

  @Inject
  public ServerDataCustomBuild() {
  }
}
