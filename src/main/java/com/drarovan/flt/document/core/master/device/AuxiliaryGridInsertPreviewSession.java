/*
 * Defines a non-engine object type in the "device" category whose instances are PreviewSessionSpec
 * objects. initialize hands the registry's grid preview session field list to initializeFields.
 * That method lets the superclass register its fields first, then creates, registers and completes
 * the grid page and then the preview page.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.List;

import unnamed.ServiceRegistry;
import unnamed.TransportContext;

/**
 * Definition of the "auxiliary_device_grid_insert_preview_session" object.
 */
public class AuxiliaryGridInsertPreviewSession extends TransportContext {

  public AuxiliaryGridInsertPreviewSession() {
    super("auxiliary_device_grid_insert_preview_session", 1873);
  }

  @Override
  public void initialize() {
    initializeFields(ServiceRegistry.gridPreviewSessionFields());
  }

  @Override
  protected void initializeFields(final List fields) {
    super.initializeFields(fields);
    // Each page is created, registered into the same field list and completed before the next one
    // starts, so the grid page is registered ahead of the preview page; both getters return null
    // until this has run.
    gridPage = createGridPage();
    registerField(gridPage, fields);
    gridPage.completeSetup();
    previewPage = createPreviewPage();
    registerField(previewPage, fields);
    previewPage.completeSetup();
  }

  @Override
  public void afterInitialize() {
    super.afterInitialize();
  }

  @Override
  protected com.drarovan.ramona.core.CoreBinding createObject() {
    return createPreviewSpec();
  }

  protected PreviewSessionSpec createPreviewSpec() {
    return new PreviewSessionSpec();
  }

  @Override
  public boolean isEngineSide() {
    return false;
  }

  @Override
  public String getCategory() {
    return "device";
  }

  private GridPage gridPage;
  private PreviewPage previewPage;

  public final GridPage getGridPage() {
    return gridPage;
  }

  public final PreviewPage getPreviewPage() {
    return previewPage;
  }

  /**
   * The page factories are protected so subclasses can supply page subtypes without changing the
   * setup order.
   */
  protected GridPage createGridPage() {
    return new GridPage();
  }

  protected PreviewPage createPreviewPage() {
    return new PreviewPage();
  }
}
