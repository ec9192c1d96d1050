package base

/* The base of the module views' contracts (PartsDialogView extends it); no member of it is called. */
interface BaseView
