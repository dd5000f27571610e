/*
 * An empty type with no fields, so a reply parsed into it keeps no data.
 */
package com.taltenex.atom.model.score

class ScoreResponse
