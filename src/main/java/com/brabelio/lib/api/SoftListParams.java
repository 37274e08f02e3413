package com.brabelio.lib.api;

import java.util.HashMap;

/**
 * The loader has no fields to send; only the common fields go.
 */
class SoftListParams extends HashMap{
	final SoftListLoader owner;

	SoftListParams(SoftListLoader softlistloader) {
		super();
		// Holds the loader only; just the common fields are sent.
		owner = softlistloader;
	}
}
