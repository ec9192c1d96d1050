package pl.velvolin.logic.loaders.deeplinking

/** The categories and parameters a deep link needs could not be loaded. */
class CategoriesLoadingException : Exception("Categories could not be loaded")
