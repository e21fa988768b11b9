// Stands in for kotlinx.coroutines' internal ParentJob of an older version: a job that can cancel its children.
package android.app

import kotlinx.coroutines.Job

interface ParentJob : Job
