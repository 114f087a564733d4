package com.cydelix.meeting.pool.video

import com.cydelix.meeting.pool.BaseObservable

/**
 * The observers of users' video changes.
 */
class UserVideoObservable : BaseObservable<UserVideoObserver>()
