// Plain stand-in for Google's Firebase Analytics service (which needs Google's servers and a project's keys).
package com.google.firebase.analytics

class FirebaseAnalytics
