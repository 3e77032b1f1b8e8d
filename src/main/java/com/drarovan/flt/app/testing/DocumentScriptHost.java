/*
 * Builds, per document, an expression evaluator that scripts run against. setDocument must run
 * first: it creates a fresh evaluator, binds the project and the first open document as variables,
 * registers the check and json_object functions, and only then builds the resolver stored in
 * script_ from that evaluator. Until that call, getDocument, getEvaluator and script_ all return
 * or hold null.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.app.FloatMainApplication;
import com.drarovan.flt.app.ProjectDocument;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;
import com.drarovan.ramona.serial.ScriptTask;

import java.util.Collections;

import unnamed.ContainerType;
import unnamed.Descriptors;
import unnamed.DocumentHandle;
import unnamed.FunctionType;
import unnamed.PrimitiveType;

public class DocumentScriptHost
{
    ScriptTask script_;
    private final String name_;

    private ProjectDocument document_;
    private ExpressionEvaluator evaluator_;

    public DocumentScriptHost(String name) {
        name_ = name;
    }

    public String getName() {
        return name_;
    }

    public ProjectDocument getDocument() {
        return document_;
    }
    
    public void setDocument(ProjectDocument document) {
        document_ = document;
        
        // Each call starts from a new evaluator, so variables and functions bound for an earlier
        // document are dropped.
        evaluator_ = new ExpressionEvaluator();
        
        evaluator_.setVariable("document", document.getProject());
        // Takes element 0 of the open-documents list, so at least one document must be open or
        // get(0) throws.
        DocumentHandle newDocument = (DocumentHandle)((java.util.List)FloatMainApplication.instance().getOpenDocuments().getValue()).get(0);
        evaluator_.setVariable("new_document", newDocument.getDocument());

        evaluator_.setFunction(
            "check",
            new FunctionType(Collections.singletonList(PrimitiveType.ANY), Descriptors.voidType()),
            new CheckFunction(this));
            
        // The return type of "json_object" is the object class of the application container's core
        // package, so scripts get typed objects back.
        final ContainerType type = FloatMainApplication.instance().getContainer();
        evaluator_.setFunction("json_object", 
            new FunctionType(Collections.singletonList(PrimitiveType.STRING), type.getCorePackage().getObjectClass()),
            new JsonDeserializeFunction(this, type));

        script_ = new ExpressionReferenceResolver(evaluator_);
    }
    
    public ExpressionEvaluator getEvaluator() { return evaluator_; }
}
