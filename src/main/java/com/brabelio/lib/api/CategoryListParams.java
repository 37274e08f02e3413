package com.brabelio.lib.api;

import java.util.HashMap;

/**
 * The loader has no fields to send; only the common fields go.
 */
class CategoryListParams extends HashMap{
		final CategoryListLoader loader;
		CategoryListParams(CategoryListLoader loader){
			// The loader is kept, but nothing from it is put.
			this.loader = loader;
		}
	}
