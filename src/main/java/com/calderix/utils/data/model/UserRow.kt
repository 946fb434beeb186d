package com.calderix.utils.data.model

/**
 * The userRow object of a response entry. No screen reads its fields.
 */
class UserRow
