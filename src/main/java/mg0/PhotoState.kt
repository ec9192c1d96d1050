package mg0

import pl.velvolin.data.AdPhoto

/**
 * The ad being edited as the posting form takes it (RepositoryModule.mapAdding, from the posting service's Adding;
 * written from fetchAddingResponse, ExtraFieldsLoader and PostAdFragment): its values under the form's keys and its photos.
 */
class PhotoState(val form: Map<String, String>, val photos: List<AdPhoto>)
