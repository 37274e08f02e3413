package com.brabelio.lib.api;

import java.util.HashMap;

/**
 * The loader has no fields to send; only the common fields go.
 */
class ConfigParams extends HashMap{
		final ConfigLoader loader;
		ConfigParams(ConfigLoader loader){
			// Holds the loader only; the request sends no field of its own.
			this.loader = loader;
		}
	}
