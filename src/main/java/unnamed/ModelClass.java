/*
 * Describes one class of an object model at run time: its place in a single-inheritance tree, its
 * declared properties sorted by kind, its invariants, and the logic that reads, writes and copies
 * its instances. initProperties calls the subclass's declareProperties and splits the result into
 * per-kind arrays, which the finders, readers, writers and copiers then scan. Reading runs
 * readDocument, then readClass, then readObject, then readProperties to complete pending
 * associated bindings depth first, and finally checks invariants and releases the binding tree.
 * Writing goes through writeObject, and copying through copyObject, which wraps copyObjectInto in
 * a CoreBinding scope. setModelPackage must run before getQualifiedName or getSerialId, and
 * setParent at most once.
 */
package unnamed;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.ramona.core.InvariantCouldNotBeEvaluatedException;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.expression.eval.ExpressionEvaluationException;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

// base class for all ramona classes
public abstract class ModelClass extends ClipContext implements PropertyType, Descriptor {
   /**
    * Numeric id given at construction and combined into serialId by setModelPackage; the
    * constructor only accepts 0 or a value of 10 or more.
    */
   private final int classId;
   /**
    * Superclass in the model tree, set once through setParent; null only for the root ObjectType
    * class.
    */
   private ModelClass parent;
   /**
    * Direct subclasses, appended by each child's own setParent call rather than by this class; the
    * list starts with room for five entries before it grows.
    */
   private final List subclasses = new ArrayList(5);
   /**
    * All declared properties in declaration order, filled by initProperties; it stays null when
    * declareProperties adds nothing, and every getter turns null into an empty list.
    */
   private Property[] properties;
   /**
    * Every property that is a ValueProperty, counted independently of the other kinds, so an entry
    * here can also sit in one of the arrays below; null when there are none.
    */
   private ValueProperty[] valueProperties;
   /**
    * Properties that pass the BaseValueType test, which initProperties applies before the
    * Association, BaseFunction and NestedProperty tests; null when there are none.
    */
   private BaseValueType[] references;
   private Association[] associations;
   /**
    * Subset of associations whose scope is STRONG, so each entry here also appears in
    * associations.
    */
   private Association[] strongAssociations;
   /**
    * Properties that are BaseFunction but neither BaseValueType nor Association, because
    * initProperties tests those kinds first.
    */
   private BaseFunction[] relationships;
   private NestedProperty[] nestedProperties;

   /**
    * Invariants added by addInvariant, evaluated in insertion order by validate.
    */
   private final List invariants = new ArrayList();
   /**
    * Set once by setModelPackage; its name becomes the prefix of qualifiedName.
    */
   private ClassContainer modelPackage;
   /**
    * Derived in setModelPackage from classId and qualifiedName, and null until then.
    */
   private com.drarovan.base.serial.ClassIdentifier serialId;
   /**
    * Cached in setModelPackage as package name, a dot and the class name; null until then, which
    * the assert in getQualifiedName catches.
    */
   private String qualifiedName;

   /**
    * One ClassContext per class, created together with it; getClassContext, getObjectAccess and
    * getMetaContext all return this same instance.
    */
   private final ClassContext context = new ClassContext(this);


   /**
    * The name goes to ClipContext and classId is stored as given, while the package, parent and
    * properties are attached later by setModelPackage, setParent and initProperties.
    */
   protected ModelClass(String name, int classId) {
      super(name);
      // Ids 1 to 9 fail this check; 0 and any id of 10 or more pass.
      assert com.drarovan.ramona.core.Asserts.check(classId == 0 || classId >= 10);
      this.classId = classId;
   }

   /** The name the class goes by as a type: its qualified name. */
   public String getTypeName() {
      // Inherits getQualifiedName's precondition that setModelPackage has already run.
      return this.getQualifiedName();
   }

   @Override
   public String getQualifiedName() {
      // Null here means setModelPackage has not been called yet.
      assert com.drarovan.ramona.core.Asserts.check(this.qualifiedName != null);

      // The cached name must still equal package name, a dot and the class name; for package
      // "core" and class "Person" that is "core.Person", so renaming either one after
      // setModelPackage trips this check.
      assert com.drarovan.ramona.core.Asserts.check(this.qualifiedName.equals(this.getModelPackage().getName() + "." + this.getName()));

      return this.qualifiedName;
   }

   public int getClassId() {
      return this.classId;
   }

   public com.drarovan.base.serial.ClassIdentifier getSerialId() {
      // serialId exists only after setModelPackage has paired classId with the qualified name.
      assert com.drarovan.ramona.core.Asserts.check(this.serialId != null);

      return this.serialId;
   }

   /**
    * The base implementation returns an empty prefix; subclasses can override it.
    */
   public String getPrefix() {
      return "";
   }

   public ClassContext getClassContext() {
      return this.context;
   }

   /**
    * Defaults to false; the checks in readClass, getAllSubclasses, newInstance, allocateInstance
    * and the copy and read paths all depend on subclasses overriding it.
    */
   public boolean isAbstract() {
      return false;
   }

   /**
    * Defaults to false; nothing in this class reads it.
    */
   public boolean isEmbeddable() {
      return false;
   }

   @Override
   public final List getProperties() {
      // The result is an Arrays.asList view of the internal array, so it has a fixed size and set
      // writes straight into this class's array; before initProperties, or when there are no
      // properties, it is the immutable empty list.
      return this.properties == null ? Collections.EMPTY_LIST : Arrays.asList(this.properties);
   }

   /**
    * Linear scan with case-sensitive equals that returns the first match, or null when nothing
    * matches or properties is still null; addProperty's conflict assert keeps names distinct even
    * ignoring case, so at most one property can match.
    */
   public final Property findProperty(String name) {
      if (this.properties != null) {
         int length = this.properties.length;

         for (int i = 0; i < length; ++i) {
            Property property = this.properties[i];
            if (property.getName().equals(name)) {
               return property;
            }
         }
      }

      return null;
   }

   /**
    * Same scan by numeric id; id 0 marks properties without an id and is rejected by the assert,
    * since hasConflict lets any number of properties share it.
    */
   public final Property findPropertyById(int id) {
      assert com.drarovan.ramona.core.Asserts.check(id != 0);

      if (this.properties != null) {
         int length = this.properties.length;

         for (int i = 0; i < length; ++i) {
            Property property = this.properties[i];
            if (property.getId() == id) {
               return property;
            }
         }
      }

      return null;
   }

   public final List getValueProperties() {
      // Same null-to-empty rule and array-backed view as getProperties; getRelationships,
      // getNestedProperties, getReferences and the association getters follow it as well.
      return this.valueProperties == null ? Collections.EMPTY_LIST : Arrays.asList(this.valueProperties);
   }

   public final List getRelationships() {
      return this.relationships == null ? Collections.EMPTY_LIST : Arrays.asList(this.relationships);
   }

   public final List getNestedProperties() {
      return this.nestedProperties == null ? Collections.EMPTY_LIST : Arrays.asList(this.nestedProperties);
   }

   /**
    * A serial key carries either a nonzero id or a name, and the id wins: a key with id 7 and name
    * "x" is looked up by 7 only, while a key with id 0 falls back to its name, which must then be
    * non-null and non-empty.
    */
   public final Property findPropertyByKey(com.drarovan.base.serial.Property key) {
      assert com.drarovan.ramona.core.Asserts.check(key != null);
      int id = key.getId();
      if (id != 0) {
         return this.findPropertyById(id);
      } else {
         String name = key.getName();

         assert com.drarovan.ramona.core.Asserts.check(name != null);

         assert com.drarovan.ramona.core.Asserts.check(!name.isEmpty());

         return this.findProperty(name);
      }
   }

   /**
    * Returns null both when no property has the name and when the match is of another kind;
    * findReference and findReferenceById follow the same rule.
    */
   public final ValueProperty findValueProperty(String name) {
      Property property = this.findProperty(name);
      return property instanceof ValueProperty ? (ValueProperty)property : null;
   }

   /**
    * Passes the id unchanged to findPropertyById, so an id of 0 trips its assert.
    */
   public final BaseFunction findRelationshipById(int id) {
      Property property = this.findPropertyById(id);
      return property instanceof BaseFunction ? (BaseFunction)property : null;
   }

   public final List getReferences() {
      return this.references == null ? Collections.EMPTY_LIST : Arrays.asList(this.references);
   }

   public final BaseValueType findReference(String name) {
      Property property = this.findProperty(name);
      return property instanceof BaseValueType ? (BaseValueType)property : null;
   }

   public final BaseValueType findReferenceById(int id) {
      Property property = this.findPropertyById(id);
      return property instanceof BaseValueType ? (BaseValueType)property : null;
   }

   public final List getAssociations() {
      return this.associations == null ? Collections.EMPTY_LIST : Arrays.asList(this.associations);
   }

   /**
    * Every element here is also in getAssociations, since both arrays are filled in the same
    * initProperties pass.
    */
   public final List getStrongAssociations() {
      return this.strongAssociations == null ? Collections.EMPTY_LIST : Arrays.asList(this.strongAssociations);
   }

   public final ModelClass getParent() {
      return this.parent;
   }

   /**
    * Callable at most once per class; a non-null parent also records this class in the parent's
    * subclasses list, which is how getSubclasses and getAllSubclasses come to see it.
    */
   protected final void setParent(ModelClass parent) {
      assert com.drarovan.ramona.core.Asserts.check(this.parent == null);

      this.parent = parent;
      if (this.parent != null) {
         ((ModelClass)this.parent).subclasses.add(this);
      } else {
         // only the root object class has no parent
         assert com.drarovan.ramona.core.Asserts.check(this.getClass().equals(ObjectType.class));
      }

   }

   /**
    * An unmodifiable view rather than a copy, so it reflects subclasses registered later.
    */
   public final List getSubclasses() {
      return Collections.unmodifiableList(this.subclasses);
   }

   /**
    * Depth-first, with each subclass placed before its descendants; abstract subclasses are left
    * out but still searched, so for A with abstract child B and concrete grandchild C the result
    * is [C]. This class itself is never included.
    */
   public final List getAllSubclasses() {
      ArrayList result = new ArrayList();
      Iterator iterator = this.getSubclasses().iterator();

      while(iterator.hasNext()) {
         ModelClass subclass = (ModelClass)iterator.next();
         if (!subclass.isAbstract()) {
            result.add(subclass);
         }

         result.addAll(subclass.getAllSubclasses());
      }

      return result;
   }

   /**
    * Reflexive, and otherwise walks up the parent chain: with C extends B extends A,
    * C.isSubtypeOf(A) fails the equality test, finds B is not A, recurses into B, and B's parent
    * equals A, giving true. An unrelated type yields false once a class with a null parent is
    * reached.
    */
   @Override
   public final boolean isSubtypeOf(PropertyType type) {
      assert com.drarovan.ramona.core.Asserts.check(type != null);

      if (this.equals(type)) {
         return true;
      } else {
         ModelClass parent = this.getParent();
         if (parent == null) {
            return false;
         } else if (parent.equals(type)) {
            return true;
         } else {
            return parent.isSubtypeOf(type);
         }
      }
   }

   @Override
   public final ClassContainer getModelPackage() {
      // Null until setModelPackage has run.
      return this.modelPackage;
   }

   /**
    * Must be called exactly once with a non-null container; it fixes qualifiedName and serialId
    * from the current name, so it has to run before getQualifiedName, getTypeName or getSerialId.
    */
   protected final void setModelPackage(ClassContainer modelPackage) {
      assert com.drarovan.ramona.core.Asserts.check(this.modelPackage == null);

      assert com.drarovan.ramona.core.Asserts.check(modelPackage != null);

      this.modelPackage = modelPackage;
      this.qualifiedName = modelPackage.getName() + "." + this.getName();
      this.serialId = new com.drarovan.base.serial.ClassIdentifier(this.classId, this.qualifiedName);
   }

   /**
    * Defaults to false; when a subclass returns true it must also override newInstance, as the
    * second assert there checks.
    */
   public boolean needsGeneratedInstance() {
      return false;
   }

   /**
    * The base version never creates an object: with assertions enabled, an abstract class or one
    * flagged by needsGeneratedInstance fails first, and otherwise an UnsupportedOperationException
    * naming the class is thrown.
    */
   public com.drarovan.ramona.core.CoreBinding newInstance() {
      assert com.drarovan.ramona.core.Asserts.check(!this.isAbstract(), "Cannot instantiate an object of an abstract class");

      assert com.drarovan.ramona.core.Asserts.check(!this.needsGeneratedInstance(), "newInstance should have been overridden in the generated class");

      throw new UnsupportedOperationException(this.getQualifiedName() + " does not have a default constructor");
   }

   /**
    * Concrete classes must override this, because copyObjectInto and readObject call it only on
    * non-abstract classes; the base version asserts that the class is abstract and then throws
    * IllegalStateException.
    */
   protected com.drarovan.ramona.core.CoreBinding allocateInstance() {
      assert com.drarovan.ramona.core.Asserts.check(this.isAbstract());

      throw new IllegalStateException("Cannot allocate an instance of a class that is abstract: " + this.getQualifiedName());
   }

   public final com.drarovan.ramona.core.CoreObject copyObject(com.drarovan.ramona.core.CoreObject source) {
      // Uses CopyPolicy.DEFAULT, and through the two-argument overload a fresh CopyState.
      return this.copyObject(source, com.drarovan.ramona.core.CopyPolicy.DEFAULT);
   }

   /**
    * The copy is built inside a CoreBinding scope, state.finish and state.reset run before the
    * scope closes, and the invariants are checked only after exitScope, on the finished copy.
    */
   public final com.drarovan.ramona.core.CoreObject copyObject(com.drarovan.ramona.core.CoreObject source, com.drarovan.ramona.core.CopyPolicy policy, com.drarovan.ramona.core.CopyState state) {
      assert com.drarovan.ramona.core.Asserts.check(source != null);

      assert com.drarovan.ramona.core.Asserts.check(source.getModelClass() == this);

      assert com.drarovan.ramona.core.Asserts.check(!this.isAbstract());

      com.drarovan.ramona.core.CoreBinding.enterScope();

      // The source's own binding is passed as the root that every value property copy receives.
      com.drarovan.ramona.core.CoreObject copy = this.copyObjectInto(source, policy, state, source.getBinding());

      state.finish();

      state.reset();

      com.drarovan.ramona.core.CoreBinding.exitScope();

      copy.getBinding().checkInvariants();

      assert com.drarovan.ramona.core.Asserts.check(copy.isValid());

      return copy;
   }

   public final com.drarovan.ramona.core.CoreObject copyObject(com.drarovan.ramona.core.CoreObject source, com.drarovan.ramona.core.CopyPolicy policy) {
      // Each call gets its own new CopyState, so nothing carries over between separate copies.
      return this.copyObject(source, policy, new com.drarovan.ramona.core.CopyState());
   }

   /**
    * Allocates a binding through allocateInstance, records the target and source pair in state,
    * copies binding-level data with copyFrom, and then copies each value property the policy
    * accepts. It opens no scope itself, so callers such as copyObject provide one.
    */
   public final com.drarovan.ramona.core.CoreObject copyObjectInto(com.drarovan.ramona.core.CoreObject source, com.drarovan.ramona.core.CopyPolicy policy, com.drarovan.ramona.core.CopyState state, com.drarovan.ramona.core.CoreBinding root) {
      assert com.drarovan.ramona.core.Asserts.check(source != null);

      assert com.drarovan.ramona.core.Asserts.check(source.getModelClass() == this);

      assert com.drarovan.ramona.core.Asserts.check(!this.isAbstract());

      com.drarovan.ramona.core.CoreBinding target = this.allocateInstance();
      com.drarovan.ramona.core.CoreBinding sourceBinding = source.getBinding();
      // Registering before the values are copied puts the pair into state before any copyValue
      // call receives that state.
      state.register(target, sourceBinding);
      target.copyFrom(sourceBinding);
      ValueProperty[] props = this.valueProperties;
      // A class without value properties copies only what copyFrom transfers.
      int length = props == null ? 0 : props.length;

      for(int i = 0; i < length; ++i) {
         ValueProperty property = props[i];
         if (policy.shouldCopy(property, sourceBinding)) {
            property.copyValue(target, sourceBinding, policy, state, root);
         }
      }

      return target;
   }

   public final com.drarovan.ramona.core.CoreObject readDocument(com.drarovan.base.serial.SerialReader reader) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
      // Reads with ReadOptions.DEFAULT.
      return this.readDocument(reader, com.drarovan.ramona.serial.ReadOptions.DEFAULT);
   }

   /**
    * The reader must be positioned at a class identifier. readClass resolves it to this class or a
    * concrete subclass, readObject fills a new binding, and readProperties then completes it and
    * any pending associated bindings, all inside one CoreBinding scope that the finally block
    * always exits.
    */
   public final com.drarovan.ramona.core.CoreObject readDocument(com.drarovan.base.serial.SerialReader reader, com.drarovan.ramona.serial.ReadOptions options) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
      assert com.drarovan.ramona.core.Asserts.check(reader != null);

      assert com.drarovan.ramona.core.Asserts.check(options != null);
      com.drarovan.ramona.core.CoreBinding.enterScope();

      com.drarovan.ramona.core.CoreObject object;
      ModelClass objectClass;
      try {
         objectClass = this.readClass(reader);
         com.drarovan.ramona.serial.ReadState state = new com.drarovan.ramona.serial.ReadState();
         // The resolved class, not this one, reads the object, so findPropertyByKey searches the
         // subclass's own properties.
         object = objectClass.readObject(reader, options, state);
         // Each document starts with a new, empty visited set.
         readProperties(object.getBinding(), reader, options, state, new HashSet());
      } finally {
         com.drarovan.ramona.core.CoreBinding.exitScope();
      }

      // Invariants are checked only after the scope is closed, on the completed object graph.
      object.getBinding().checkInvariants();

      // Release walks children before parents; an InvariantFailedException raised there is
      // rethrown as InvalidDocumentException with the same message, so callers see a single kind
      // of failure for a bad document.
      try {
         releaseInstance(object.getBinding());
      } catch (InvariantFailedException e) {
         throw new InvalidDocumentException(e.getLocalizedMessage());
      }

      return object;
   }

   public final com.drarovan.ramona.core.CoreObject readDocument(DocumentSource source, com.drarovan.base.serial.DocumentFormat format, com.drarovan.ramona.serial.ReadOptions options) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
      // The reader comes from format.openReader, and the finally block closes it whether reading
      // succeeds or throws.
      com.drarovan.base.serial.SerialReader reader = format.openReader(source);

      com.drarovan.ramona.core.CoreObject object;
      try {
         object = this.readDocument(reader, options);
      } finally {
         reader.close();
      }

      return object;
   }

   public final com.drarovan.ramona.core.CoreObject readDocument(File file, com.drarovan.base.serial.DocumentFormat format, com.drarovan.ramona.serial.ReadOptions options) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
      // Opens the file as a DocumentSource; the overload it calls closes the reader.
      return this.readDocument(DocumentSource.open(file), format, options);
   }

   public final com.drarovan.ramona.core.CoreObject readDocument(File file, com.drarovan.base.serial.DocumentFormat format) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
      return this.readDocument(file, format, com.drarovan.ramona.serial.ReadOptions.DEFAULT);
   }

   public final com.drarovan.ramona.core.CoreObject readDocument(byte[] bytes, com.drarovan.base.serial.ByteFormat format, com.drarovan.ramona.serial.ReadOptions options) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException {
      // Reading from memory is not expected to raise IOException, so this overload does not
      // declare it; if one still occurs it is wrapped in InvalidDocumentException.
      ByteArrayInputStream stream = new ByteArrayInputStream(bytes);

      try {
         return this.readDocument(format.openReader(stream), options);
      } catch (IOException e) {
         assert com.drarovan.ramona.core.Asserts.check("Should not get IOException when reading from a byte array");

         throw new InvalidDocumentException(e);
      }
   }

   public final com.drarovan.ramona.core.CoreObject readDocument(byte[] bytes) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException {
      // Delegates to the two-argument byte overload with ReadOptions.DEFAULT.
      return this.readDocument(bytes, com.drarovan.ramona.serial.ReadOptions.DEFAULT);
   }

   public final com.drarovan.ramona.core.CoreObject readDocument(byte[] bytes, com.drarovan.ramona.serial.ReadOptions options) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException {
      // Passes a ClassResolver built from getOwner() and the options as the format argument of the
      // three-argument byte overload.
      return this.readDocument(bytes, new com.drarovan.ramona.serial.ClassResolver(this.getOwner(), options), options);
   }

   /**
    * Depth-first over associations: each target that is still pending and not yet visited is
    * completed before this binding's own readLenient or readStrict call, so associated objects
    * finish first. The visited set is shared across the whole recursion; with A associated to B
    * and B back to A, A is added before B is entered, so B skips A and the recursion ends.
    */
   private static void readProperties(com.drarovan.ramona.core.CoreBinding binding, com.drarovan.base.serial.SerialReader reader, com.drarovan.ramona.serial.ReadOptions options, com.drarovan.ramona.serial.ReadState state, HashSet visited) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
      assert com.drarovan.ramona.core.Asserts.check(binding != null);

      assert com.drarovan.ramona.core.Asserts.check(reader != null);

      assert com.drarovan.ramona.core.Asserts.check(options != null);

      assert com.drarovan.ramona.core.Asserts.check(state != null);

      // Only bindings still pending in the read state may be completed here, and each one only
      // once.
      assert com.drarovan.ramona.core.Asserts.check(state.isPending(binding));

      assert com.drarovan.ramona.core.Asserts.check(visited != null);

      assert com.drarovan.ramona.core.Asserts.check(!visited.contains(binding));

      visited.add(binding);
      Iterator associationIterator = binding.getModelClass().getAssociations().iterator();

      // associated objects still pending are completed first
      while(associationIterator.hasNext()) {
         Association association = (Association)associationIterator.next();
         List targets = association.getTargets(binding, null);
         Iterator targetIterator = targets.iterator();

         while(targetIterator.hasNext()) {
            com.drarovan.ramona.core.CoreBinding target = (com.drarovan.ramona.core.CoreBinding)targetIterator.next();
            if (!visited.contains(target) && state.isPending(target)) {
               readProperties(target, reader, options, state, visited);
            }
         }
      }

      // The lenient or strict mode follows the same options that chose the begin and end calls in
      // readObject.
      if (options.isLenient()) {
         binding.readLenient(options);
      } else {
         binding.readStrict(options);
      }

      assert com.drarovan.ramona.core.Asserts.check(visited.contains(binding));

   }

   /**
    * Post-order: the children from getChildren(null) are released recursively before the binding
    * itself, and an InvariantFailedException at any level stops the walk.
    */
   private static void releaseInstance(com.drarovan.ramona.core.CoreBinding binding) throws InvariantFailedException {
      assert com.drarovan.ramona.core.Asserts.check(binding != null);
      List children = binding.getChildren(null);
      Iterator iterator = children.iterator();

      while(iterator.hasNext()) {
         com.drarovan.ramona.core.CoreBinding child = (com.drarovan.ramona.core.CoreBinding)iterator.next();
         releaseInstance(child);
      }

      binding.release();
   }

   /**
    * Performs readDocument's first two steps without a scope, readProperties, an invariant check
    * or a release, and uses the ReadState the caller supplies.
    */
   protected final com.drarovan.ramona.core.CoreObject readInstance(com.drarovan.base.serial.SerialReader reader, com.drarovan.ramona.serial.ReadOptions options, com.drarovan.ramona.serial.ReadState state) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
      assert com.drarovan.ramona.core.Asserts.check(reader != null);

      assert com.drarovan.ramona.core.Asserts.check(options != null);

      ModelClass objectClass = this.readClass(reader);
      return objectClass.readObject(reader, options, state);
   }

   /**
    * Resolves the identifier through getOwner().getClassByIdentifier. The result must be this
    * class or a descendant and must not be abstract, so reading with class A accepts A or any
    * concrete descendant, while a sibling class raises UnexpectedObjectTypeException.
    */
   private ModelClass readClass(com.drarovan.base.serial.SerialReader reader) throws InvalidClassIdentifierException, InvalidDocumentException, InvalidCharInStringException, UnknownStringEncodingException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, CannotReadAbstractObjectException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, IOException {
      assert com.drarovan.ramona.core.Asserts.check(reader != null);

      com.drarovan.base.serial.ClassIdentifier identifier = reader.readClassIdentifier();
      assert com.drarovan.ramona.core.Asserts.check(identifier != null);
      ModelClass objectClass = this.getOwner().getClassByIdentifier(identifier);
      if (!objectClass.isSubtypeOf(this)) {
         throw new UnexpectedObjectTypeException(this, objectClass);
      } else if (objectClass.isAbstract()) {
         throw new CannotReadAbstractObjectException(objectClass);
      } else {
         return objectClass;
      }
   }

   /**
    * Reads one object's properties until reader.isAtObjectEnd, after the caller has consumed the
    * class identifier. The binding is tracked in state first and finished last, and its begin and
    * end calls use the mode the options select.
    */
   final com.drarovan.ramona.core.CoreObject readObject(com.drarovan.base.serial.SerialReader reader, com.drarovan.ramona.serial.ReadOptions options, com.drarovan.ramona.serial.ReadState state) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
      assert com.drarovan.ramona.core.Asserts.check(reader != null);

      assert com.drarovan.ramona.core.Asserts.check(options != null);

      assert com.drarovan.ramona.core.Asserts.check(!this.isAbstract());

      com.drarovan.ramona.core.CoreBinding binding = this.allocateInstance();
      state.track(binding);
      if (options.isLenient()) {
         binding.beginLenient(options);
      } else {
         binding.beginStrict(options);
      }

      // value properties not yet seen in the document
      Set unreadProperties = new HashSet(this.getValueProperties());

      while(!reader.isAtObjectEnd()) {
         com.drarovan.base.serial.Property key = reader.readProperty();
         com.drarovan.base.serial.SerialType type = reader.readType();
         // Unknown keys, value properties the options exclude and properties of other kinds are
         // skipped rather than rejected, so a document may carry properties this class does not
         // know.
         Property property = this.findPropertyByKey(key);
         boolean skip = false;
         if (property == null) {
            skip = true;
         } else if (property instanceof ValueProperty) {
            ValueProperty valueProperty = (ValueProperty)property;
            if (options.shouldRead(valueProperty)) {
               unreadProperties.remove(valueProperty);
               valueProperty.readValue(reader, options, state, type, binding);
            } else {
               skip = true;
            }
         } else if (property instanceof NestedProperty) {
            NestedProperty nestedProperty = (NestedProperty)property;
            // Nested properties are read whenever they are present, without consulting
            // options.shouldRead.
            nestedProperty.readNested(reader, options, type, binding);
         } else {
            skip = true;
         }

         // A skipped value still has to be consumed so the reader lands on the next property:
         // objects, object lists and string-to-object maps go through the core object class's
         // readers with the same state, and other types are read by their SerialType and
         // discarded.
         if (skip) {
            if (type == com.drarovan.base.serial.SerialType.OBJECT) {
               this.getOwner().getCorePackage().getObjectClass().readObject2(reader, options, state);
            } else if (type == com.drarovan.base.serial.SerialType.OBJECT_LIST) {
               this.getOwner().getCorePackage().getObjectClass().readObjectList(reader, options, state);
            } else if (type == com.drarovan.base.serial.SerialType.STRING_TO_OBJECT_MAP) {
               this.getOwner().getCorePackage().getObjectClass().readStringToObjectMap(reader, options, state);
            } else {
               type.readValue(reader);
            }
         }

         // Every property, whether read or skipped, is closed with endProperty.
         reader.endProperty();
      }

      reader.endObject();
      Iterator iterator = unreadProperties.iterator();

      ValueProperty missing;
      // Only required properties that the options would have read cause a failure; optional or
      // excluded ones are ignored.
      while(iterator.hasNext()) {
         missing = (ValueProperty)iterator.next();
         if (missing.isRequired() && options.shouldRead(missing)) {
            throw new MissingPropertyException(missing);
         }
      }

      if (options.isLenient()) {
         binding.endLenient(options);
      } else {
         binding.endStrict(options);
      }

      state.finish(binding);
      return binding;
   }

   /**
    * A binding may be written only once per WriteState, must belong to exactly this class and must
    * be initialized. The output is the object header with serialId, then the value properties,
    * then the nested properties only when options.isNested, with beginWrite and endWrite around
    * all of it.
    */
   public final void writeObject(com.drarovan.ramona.core.CoreBinding binding, com.drarovan.ramona.serial.WriteOptions options, com.drarovan.base.serial.SerialWriter writer, com.drarovan.ramona.serial.WriteState state) throws IOException {
      assert com.drarovan.ramona.core.Asserts.check(binding != null);

      assert com.drarovan.ramona.core.Asserts.check(binding.getModelClass() == this);

      assert com.drarovan.ramona.core.Asserts.check(options != null);

      assert com.drarovan.ramona.core.Asserts.check(writer != null);

      assert com.drarovan.ramona.core.Asserts.check(state != null);

      assert com.drarovan.ramona.core.Asserts.check(!state.isWritten(binding));

      assert com.drarovan.ramona.core.Asserts.check(!this.isAbstract());

      assert com.drarovan.ramona.core.Asserts.check(binding.isInitialized());

      // Marking comes before the properties are written, so state already reports this binding as
      // written while its own properties are being written.
      state.markWritten(binding);
      binding.beginWrite(options);
      writer.beginObject(this.getSerialId());
      this.writeValueProperties(binding, options, writer, state);
      if (options.isNested()) {
         this.writeNestedProperties(binding, options, writer);
      }

      writer.endObject();
      binding.endWrite(options);

      assert com.drarovan.ramona.core.Asserts.check(state.isWritten(binding));

   }

   /**
    * Writes the nested properties in declaration order, and returns at once when the class has
    * none.
    */
   private void writeNestedProperties(com.drarovan.ramona.core.CoreBinding binding, com.drarovan.ramona.serial.WriteOptions options, com.drarovan.base.serial.SerialWriter writer) throws IOException {
      NestedProperty[] nested = this.nestedProperties;
      if (nested == null) return;
      int length = nested.length;

      for(int i = 0; i < length; ++i) {
         NestedProperty property = nested[i];
         property.writeNested(binding, writer, options);
      }

   }

   /**
    * A value property is written only if it is serialized and the options accept it for this
    * binding, in declaration order.
    */
   private void writeValueProperties(com.drarovan.ramona.core.CoreBinding binding, com.drarovan.ramona.serial.WriteOptions options, com.drarovan.base.serial.SerialWriter writer, com.drarovan.ramona.serial.WriteState state) throws IOException {
      ValueProperty[] props = this.valueProperties;
      int length = props == null ? 0 : props.length;

      for(int i = 0; i < length; ++i) {
         ValueProperty property = props[i];
         if (property.isSerialized() && options.shouldWrite(property, binding)) {
            property.writeValue(binding, options, writer, state);
         }
      }

   }

   /**
    * Runs once per class, while properties is still null, and collects the list from the
    * subclass's declareProperties. A first pass fills properties and counts each kind, the arrays
    * are sized from those counts, and a second pass fills them, so each per-kind array ends up
    * exactly full. Kinds are tested in the order BaseValueType, Association, BaseFunction,
    * NestedProperty, and ValueProperty is counted on its own.
    */
   public final void initProperties() {
      assert com.drarovan.ramona.core.Asserts.check(this.properties == null);

      ArrayList declared = new ArrayList();
      this.declareProperties(declared);
      // An empty declaration leaves properties and every per-kind array null.
      if (!declared.isEmpty()) {
         this.properties = new Property[declared.size()];
         int index = 0;
         int valueCount = 0;
         int referenceCount = 0;
         int associationCount = 0;
         int strongCount = 0;
         int relationshipCount = 0;
         int nestedCount = 0;
         Iterator iterator = declared.iterator();

         // first pass counts each kind, second pass fills the arrays
         Property property;
         while(iterator.hasNext()) {
            property = (Property)iterator.next();

            assert com.drarovan.ramona.core.Asserts.check(property.getModelClass() == this);

            this.properties[index] = property;
            if (property instanceof ValueProperty) {
               ++valueCount;
            }

            if (property instanceof BaseValueType) {
               ++referenceCount;
            } else if (property instanceof Association) {
               Association association = (Association)property;
               ++associationCount;
               // For example, two properties taking the Association branch, one of them STRONG,
               // plus one taking the BaseFunction branch, give associationCount 2, strongCount 1
               // and relationshipCount 1, so associations gets length 2, strongAssociations 1 and
               // relationships 1, while references and nestedProperties stay null.
               if (association.getScope() == PropertyScope.STRONG) {
                  ++strongCount;
               }
            } else if (property instanceof BaseFunction) {
               ++relationshipCount;
            } else if (property instanceof NestedProperty) {
               ++nestedCount;
            } else {
               // A property that fits none of the four kinds fails this assert.
               assert com.drarovan.ramona.core.Asserts.check(false);
            }

            ++index;
         }

         if (valueCount > 0) {
            this.valueProperties = new ValueProperty[valueCount];
         }

         if (referenceCount > 0) {
            this.references = new BaseValueType[referenceCount];
         }

         if (associationCount > 0) {
            this.associations = new Association[associationCount];
         }

         if (strongCount > 0) {
            this.strongAssociations = new Association[strongCount];
         }

         if (relationshipCount > 0) {
            this.relationships = new BaseFunction[relationshipCount];
         }

         if (nestedCount > 0) {
            this.nestedProperties = new NestedProperty[nestedCount];
         }

         // The counters are reset and reused as write positions; the second pass must apply the
         // same tests in the same order as the first, or an array would overflow or be left with
         // null slots.
         valueCount = 0;
         referenceCount = 0;
         associationCount = 0;
         strongCount = 0;
         relationshipCount = 0;
         nestedCount = 0;
         iterator = declared.iterator();

         while(iterator.hasNext()) {
            property = (Property)iterator.next();
            if (property instanceof ValueProperty) {
               this.valueProperties[valueCount++] = (ValueProperty)property;
            }

            if (property instanceof BaseValueType) {
               this.references[referenceCount++] = (BaseValueType)property;
            } else if (property instanceof Association) {
               Association association = (Association)property;
               this.associations[associationCount++] = (Association)property;
               if (association.getScope() == PropertyScope.STRONG) {
                  this.strongAssociations[strongCount++] = (Association)property;
               }
            } else if (property instanceof BaseFunction) {
               this.relationships[relationshipCount++] = (BaseFunction)property;
            } else if (property instanceof NestedProperty) {
               this.nestedProperties[nestedCount++] = (NestedProperty)property;
            } else {
               assert com.drarovan.ramona.core.Asserts.check(false);
            }

            ++index;
         }

      }
   }

   /**
    * Subclasses add their properties here, normally through addProperty, which sets the owning
    * class that initProperties asserts on.
    */
   protected abstract void declareProperties(List properties);

   /** Declares a condition that validate checks on every object of this class. */
   protected final void addInvariant(Invariant invariant) {
      this.invariants.add(invariant);
   }

   /**
    * Sets this class as the owner before appending; with assertions enabled, a property that
    * conflicts with one already in the list is rejected.
    */
   protected final void addProperty(Property property, List properties) {
      assert com.drarovan.ramona.core.Asserts.check(property != null);

      assert com.drarovan.ramona.core.Asserts.check(properties != null);

      assert com.drarovan.ramona.core.Asserts.check(!hasConflict(property, properties));

      property.setModelClass(this);
      properties.add(property);
   }

   /**
    * Two properties conflict when both carry the same nonzero id or when their names match
    * ignoring case: "Name" after "name" conflicts, while two properties with id 0 named "a" and
    * "b" do not.
    */
   private static boolean hasConflict(Property property, List properties) {
      Iterator iterator = properties.iterator();

      while(iterator.hasNext()) {
         Property other = (Property)iterator.next();
         if (property.getId() != 0 && other.getId() == property.getId()) {
            return true;
         }

         if (property.getName().equalsIgnoreCase(other.getName())) {
            return true;
         }
      }

      return false;
   }

   @SneakyThrows
   public void validate(com.drarovan.ramona.core.CoreBinding binding) {
      if (this.valueProperties != null) {
         ValueProperty[] props = this.valueProperties;
         int length = props.length;

         for(int i = 0; i < length; ++i) {
            ValueProperty property = props[i];
            property.reset(binding);
         }
      }

      if (this.nestedProperties != null) {
         NestedProperty[] nested = this.nestedProperties;
         int length = nested.length;

         for(int i = 0; i < length; ++i) {
            NestedProperty property = nested[i];
            property.getValue(binding).release();
         }
      }

      if (!this.invariants.isEmpty()) {
         com.drarovan.ramona.expression.eval.ExpressionEvaluator evaluator = new com.drarovan.ramona.expression.eval.ExpressionEvaluator(binding);
         Iterator iterator = this.invariants.iterator();

         while(iterator.hasNext()) {
            Invariant invariant = (Invariant)iterator.next();
            com.drarovan.ramona.expression.Expression expression = invariant.getExpression();

            assert com.drarovan.ramona.core.Asserts.check(expression != null);

            try {
               // Each invariant expression must evaluate to a Boolean, since the result is cast
               // and unboxed.
               Boolean holds = (Boolean)evaluator.evaluate(expression);
               if (!holds) {
                  throw new InvariantFailedException(binding, invariant);
               }
            } catch (ExpressionEvaluationException e) {
               throw new InvariantCouldNotBeEvaluatedException(binding, invariant, e);
            }
         }
      }

   }

   /**
    * Both functions must be declared by this class; only function.link(inverse) is called here, so
    * any link in the other direction depends on link or on the caller.
    */
   protected void linkInverse(BaseFunction function, BaseFunction inverse) {
      assert com.drarovan.ramona.core.Asserts.check(function != null);

      assert com.drarovan.ramona.core.Asserts.check(inverse != null);

      assert com.drarovan.ramona.core.Asserts.check(function.getDeclaringClass() == this);

      assert com.drarovan.ramona.core.Asserts.check(inverse.getDeclaringClass() == this);

      function.link(inverse);
   }

   @Override
   public Registry getRegistry() {
      // The owner from ClipContext serves as the registry.
      return super.getOwner();
   }

   @Override
   public ObjectAccess getObjectAccess() {
      // getObjectAccess and getMetaContext both return the same ClassContext that was created with
      // the class.
      return this.getClassContext();
   }

   @Override
   public Descriptor getMetaContext() {
      return this.getClassContext();
   }
}
