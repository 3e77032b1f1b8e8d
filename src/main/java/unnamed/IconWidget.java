/*
 * Builds and exposes six child widgets under a widget registered as "icon_widget". build fetches
 * the child list from ServiceRegistry, and buildChildren creates each child through an overridable
 * create method, adds it to that list and registers it, in a fixed order. The getters return null
 * until buildChildren has run. The event target is a new Host made by createIconBinding.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

public class IconWidget extends AlphaSource {
   private HeaderWidget headerWidget;
   private TitleWidget titleWidget;
   private FooterWidget footerWidget;
   private LeftWidget leftWidget;
   private RightWidget rightWidget;
   private IconWidgetBinding iconWidget;

   IconWidget() {
      super("icon_widget", 0);
   }

   @Override
   public void build() {
      this.buildChildren(ServiceRegistry.getChildList());
   }

   @Override
   protected void buildChildren(List children) {
      // The superclass builds its children first. Each new child is then added and registered
      // before the next one is created. Title and footer use registerAssociation, while the other
      // four use register.
      super.buildChildren(children);
      this.headerWidget = this.createHeaderWidget();
      this.addChild(this.headerWidget, children);
      this.headerWidget.register();
      this.titleWidget = this.createTitleWidget();
      this.addChild(this.titleWidget, children);
      this.titleWidget.registerAssociation();
      this.footerWidget = this.createFooterWidget();
      this.addChild(this.footerWidget, children);
      this.footerWidget.registerAssociation();
      this.leftWidget = this.createLeftWidget();
      this.addChild(this.leftWidget, children);
      this.leftWidget.register();
      this.rightWidget = this.createRightWidget();
      this.addChild(this.rightWidget, children);
      this.rightWidget.register();
      this.iconWidget = this.createIconWidget();
      this.addChild(this.iconWidget, children);
      this.iconWidget.register();
   }

   @Override
   public void complete() {
      super.complete();
   }

   /**
    * Overriding this changes the object that createEventTarget returns.
    */
   protected Host createIconBinding() {
      return new Host();
   }

   @Override
   public boolean isLocked() {
      return false;
   }

   public final HeaderWidget getHeaderWidget() {
      return this.headerWidget;
   }

   public final TitleWidget getTitleWidget() {
      return this.titleWidget;
   }

   public final FooterWidget getFooterWidget() {
      return this.footerWidget;
   }

   public final LeftWidget getLeftWidget() {
      return this.leftWidget;
   }

   public final RightWidget getRightWidget() {
      return this.rightWidget;
   }

   public final IconWidgetBinding getIconWidget() {
      return this.iconWidget;
   }

   protected HeaderWidget createHeaderWidget() {
      return new HeaderWidget();
   }

   protected TitleWidget createTitleWidget() {
      return new TitleWidget();
   }

   protected FooterWidget createFooterWidget() {
      return new FooterWidget();
   }

   protected LeftWidget createLeftWidget() {
      return new LeftWidget();
   }

   protected RightWidget createRightWidget() {
      return new RightWidget();
   }

   protected IconWidgetBinding createIconWidget() {
      return new IconWidgetBinding();
   }

   @Override
   protected CoreBinding createEventTarget() {
      return this.createIconBinding();
   }
}
