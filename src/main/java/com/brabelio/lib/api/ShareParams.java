package com.brabelio.lib.api;

import java.util.HashMap;

/**
 * The loader has no fields to send; only the common fields go.
 */
class ShareParams extends HashMap{
	final ShareLoader owner;

	ShareParams(ShareLoader shareloader) {
		super();
		// Only the loader is kept; the request adds no field.
		owner = shareloader;
	}
}
