package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name: it joins the mappers of
 * the app's modules, one line a module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new lanvomex.DataBinderMapperImpl());
        addMapper(new contactform.DataBinderMapperImpl());
        addMapper(new pl.norravia.fundsexplanation.DataBinderMapperImpl());
        addMapper(new com.norravia.velrafen.DataBinderMapperImpl());
        addMapper(new candidateprofile.binding.ApplicationsListDataBinderMapper());
        addMapper(new candidateprofile.binding.CandidateProfileScreenDataBinderMapper());
        addMapper(new candidateprofile.binding.ProfilePageDataBinderMapper());
        addMapper(new candidateprofile.binding.EditSheetsDataBinderMapper());
        addMapper(new candidateprofile.binding.ApplicationsPageDataBinderMapper());
        addMapper(new candidateprofile.binding.PreferencesPageDataBinderMapper());
    }
}
