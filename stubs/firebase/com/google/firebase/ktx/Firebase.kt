// Plain stand-in for Google's Firebase service (which needs Google's servers and a project's keys).
package com.google.firebase.ktx

object Firebase
