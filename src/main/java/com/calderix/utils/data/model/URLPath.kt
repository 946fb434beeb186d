package com.calderix.utils.data.model

/**
 * The response's url_path object. No screen reads its fields.
 */
class URLPath
