package user

/** The user's saved location, as DistanceFormatter names it: users.UserManager. */
typealias UserManager = users.UserManager
