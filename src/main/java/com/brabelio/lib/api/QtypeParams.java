package com.brabelio.lib.api;

import java.util.HashMap;

/**
 * The loader has no fields to send; only the common fields go.
 */
class QtypeParams extends HashMap{
		final QtypeLoader loader;
		QtypeParams(QtypeLoader loader){
			// Only the loader is kept; no field of its own goes.
			this.loader = loader;
		}
	}
