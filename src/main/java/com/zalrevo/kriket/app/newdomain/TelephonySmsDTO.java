/*
 * Maps an id and a nested number-info object from JSON keys "id" and "number_info". Jackson can
 * read and write the annotated private fields directly, so the class needs no accessors to
 * round-trip.
 */
package com.zalrevo.kriket.app.newdomain;

import com.zalrevo.kriket.app.domainobject.TelephonyNumberInfoDTO;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TelephonySmsDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("id")
	private String id;

	@JsonProperty("number_info")
	private TelephonyNumberInfoDTO validationInfo;


}
