package model;

/**
 * The model of the page that a React view belongs to, as ReactBaseView.getPageModel hands it out.
 */
public class PageModel {
}
