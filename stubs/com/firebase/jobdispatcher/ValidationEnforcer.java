// Stand-in for com.firebase.jobdispatcher.ValidationEnforcer (firebase-jobdispatcher, not
// served): the job validator that a JobRequest.Builder stores. No call reaches its checks, so it
// has no members.
package com.firebase.jobdispatcher;

public class ValidationEnforcer {
}
