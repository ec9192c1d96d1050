package pl.velvolin.data.adding

/** The posting form's data that app.postform.PhotoState holds (it reads none of it). */
class FormData
