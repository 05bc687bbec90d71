/*
 * Single-method callback contract for handing a UserDTO to whoever implements it.
 */
package com.zalrevo.kriket.app.interfaces;

import com.zalrevo.kriket.app.domainobject.UserDTO;

public interface FragmentCommunicator {

void respond(UserDTO userDTO);
}
