package com.evvovel.common.model.domainData;

/**
 * Reply of GET domain_data.json, loaded at start-up. The app only waits for it to arrive and
 * reads none of its content.
 */
public class DomainDataResult {
}
