package com.quanolia.utilities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What each push response is mapped onto. PushData reads the values through readJson2Map, so
 * any JSON object maps here, whatever its keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SampleJSON {
}
