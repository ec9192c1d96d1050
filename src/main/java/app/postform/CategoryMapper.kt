package app.postform

/** The category configuration that PhotoState holds as its config (it reads none of it). */
class CategoryMapper
