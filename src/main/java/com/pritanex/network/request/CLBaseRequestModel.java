package com.pritanex.network.request;

import java.io.Serializable;

/**
 * Base network request model.
 */
@SuppressWarnings("serial")
public class CLBaseRequestModel implements Serializable {

	
}
