package com.brabelio.lib.api;

import java.util.HashMap;

/**
 * The loader has no fields to send; only the common fields go.
 */
class SoftCategoryParams extends HashMap{
	final SoftCategoryLoader owner;

	SoftCategoryParams(SoftCategoryLoader softcategoryloader) {
		super();
		// The loader is kept; nothing from it goes into the request.
		owner = softcategoryloader;
	}
}
