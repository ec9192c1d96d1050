package com.syletia.jobs.candidateprofile.impl;

/* The candidate profile's data-binding variable ids (written from the part's bindings, which name them; numbered as the
   binding compiler numbers them: _all first, then alphabetically). Three bindings compare with "all": a slip for _all. */
public final class BindingIds {
    public static final int _all = 0;
    public static final int application = 1;
    public static final int attachment = 2;
    public static final int backClickListener = 3;
    public static final int cancelClickListener = 4;
    public static final int candidateProfileViewModel = 5;
    public static final int cardClickListener = 6;
    public static final int categories = 7;
    public static final int clickCallback = 8;
    public static final int current = 9;
    public static final int deleteClickListener = 10;
    public static final int drivingLicenceCategory = 11;
    public static final int educationItem = 12;
    public static final int experienceItem = 13;
    public static final int hint = 14;
    public static final int isCurrent = 15;
    public static final int isCvMode = 16;
    public static final int item = 17;
    public static final int loading = 18;
    public static final int locale = 19;
    public static final int noAction = 20;
    public static final int onAddAttachmentClick = 21;
    public static final int onAddClick = 22;
    public static final int onAddCvClick = 23;
    public static final int onApplyClickListener = 24;
    public static final int onAttachFileDescriptionClick = 25;
    public static final int onCancelAction = 26;
    public static final int onCancelClick = 27;
    public static final int onCardClickListener = 28;
    public static final int onChangeCvClick = 29;
    public static final int onClick = 30;
    public static final int onClose = 31;
    public static final int onCloseClick = 32;
    public static final int onCompleteClick = 33;
    public static final int onConfirmClick = 34;
    public static final int onDeleteAction = 35;
    public static final int onDeleteClick = 36;
    public static final int onDeleteClickListener = 37;
    public static final int onDetailsClick = 38;
    public static final int onEditClick = 39;
    public static final int onEditClickListener = 40;
    public static final int onItemClick = 41;
    public static final int onLaterClick = 42;
    public static final int onPrimaryClick = 43;
    public static final int onRemoveClick = 44;
    public static final int onResetClick = 45;
    public static final int onRetry = 46;
    public static final int onRetryClick = 47;
    public static final int onSave = 48;
    public static final int onSaveClick = 49;
    public static final int onSecondaryClick = 50;
    public static final int onSelectClick = 51;
    public static final int onSelectionChanged = 52;
    public static final int onSendClick = 53;
    public static final int onStatusClickListener = 54;
    public static final int onSubmitClick = 55;
    public static final int onViewClickListener = 56;
    public static final int profile = 57;
    public static final int saveClickListener = 58;
    public static final int selectedCategory = 59;
    public static final int skill = 60;
    public static final int skipAction = 61;
    public static final int status = 62;
    public static final int title = 63;
    public static final int viewModel = 64;
    public static final int workingHours = 65;
    public static final int workingHoursType = 66;
    public static final int yesAction = 67;
    /** The applications list warning card's variable (its base names it; added after the others). */
    public static final int isExpanded = 68;
    /** The contract-type sheet's chip labels (its binding names it; added after the others). */
    public static final int contractTypes = 69;
    /** The profile's skills card's two link callbacks (its binding names them; added after the others). */
    public static final int onBackClick = 70;
    public static final int onNextClick = 71;
    /** The profile's language row's variables (its binding names them; added after the others). */
    public static final int language = 72;
    public static final int selected = 73;
    /** The profile's experience sheet's variables (its binding names them; added after the others). */
    public static final int experience = 74;
    public static final int onSaveAction = 75;
    /** The visibility sheet's choice callback (its binding names it; added after the others). */
    public static final int onVisibilityChanged = 76;
    /** The preferences cards' variables (their bindings name them; added after the others). */
    public static final int model = 77;
    public static final int contractType = 78;
    /** The other-skills row's variables (its binding names them; added after the others). */
    public static final int onTextChanged = 79;
    public static final int skillName = 80;
}
