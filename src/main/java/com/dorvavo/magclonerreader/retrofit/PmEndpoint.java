package com.dorvavo.magclonerreader.retrofit;

/**
 * The service's endpoints that are reached through Retrofit. The app's requests go through
 * Volley; none is declared here yet.
 */
public interface PmEndpoint {
}
