// Stand-in for xuexiang's XRouter serialization service type (not served here).
package com.xuexiang.xrouter.facade.service;

/**
 * The service that turns objects into page arguments; the injectors ask the router for it.
 */
public interface SerializationService {
}
